/*
 * Mirrors a native rendering engine that links one filter controller with input and output
 * objects. Each add, remove or setController call updates the Java-side lists and sends the same
 * change to native code through jniSetFunc, with an operation code and the other object's native
 * pointer. The engine counts as ready once it has a controller, at least one input and at least
 * one output. destroy() releases the native engine and then destroys every object it holds.
 */
package org.lasque.tusdk.cx.api.impl;

import java.util.ArrayList;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.cx.api.TuEngine;
import org.lasque.tusdk.cx.api.TuEngineInput;
import org.lasque.tusdk.cx.api.TuEngineOutput;
import org.lasque.tusdk.cx.api.TuFilterController;

public class TuEngineImpl implements TuEngine
{
    private static final boolean sdkInitialized = SdkValid.isInit;
    private boolean destroyed = false;
    private final long nativeHandle;

    /**
     * inputs and inputIndices are parallel lists, so an input and its index always sit at the same
     * position.
     */
    private final ArrayList<TuEngineInput> inputs;
    private final ArrayList<Integer> inputIndices;
    private final ArrayList<TuEngineOutput> outputs;
    private TuFilterController filterController;

    public TuEngineImpl()
    {
        super();

        nativeHandle = jniInit();
        inputs = new ArrayList<>();
        inputIndices = new ArrayList<>();
        outputs = new ArrayList<>();
    }

    @Override
    public void addInput(TuEngineInput input, int index)
    {
        // Null inputs, negative indices and inputs that were already added are ignored, so a
        // second add with another index has no effect.
        if (destroyed || input == null || index < 0 || inputs.contains(input)) return;

        inputs.add(input);
        inputIndices.add(index);
        // The operation code comes from TuEngineFunc, and the input's native pointer and index go
        // with it.
        jniSetFunc(nativeHandle, TuEngineFunc.addInput.flag(), input.nativePtr(), index);
    }

    @Override
    public void addOutput(TuEngineOutput output)
    {
        // An output that is already present is not added again.
        if (destroyed || output == null || outputs.contains(output)) return;

        outputs.add(output);
        jniSetFunc(nativeHandle, TuEngineFunc.addOutput.flag(), output.nativePtr(), 0);
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy()
    {
        if (destroyed) return;

        destroyed = true;
        // The native engine is released first. Then the engine destroys the inputs, the controller
        // and the outputs it was given, which means callers must not destroy them separately.
        jniRelease(nativeHandle);

        for (TuEngineInput input : inputs)
        {
            input.destroy();
        }
        inputs.clear();
        inputIndices.clear();

        if (filterController != null) filterController.destroy();
        filterController = null;

        for (TuEngineOutput output : outputs)
        {
            output.destroy();
        }
        outputs.clear();
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();

        destroy();
    }

    @Override
    public long nativePtr()
    {
        return nativeHandle;
    }

    @Override
    public boolean ready()
    {
        // All four conditions must hold. For example, a controller with an input but no output
        // gives false.
        return !destroyed && filterController != null && inputs.size() >= 1 && outputs.size() >= 1;
    }

    @Override
    public void removeInput(TuEngineInput input)
    {
        if (destroyed || input == null) return;

        // Both lists are cut at the same position to keep them aligned.
        int foundIndex = inputs.indexOf(input);
        if (foundIndex < 0) return;

        inputs.remove(foundIndex);
        inputIndices.remove(foundIndex);
        jniSetFunc(nativeHandle, TuEngineFunc.removeInput.flag(), input.nativePtr(), 0);
    }

    @Override
    public void removeOutput(TuEngineOutput output)
    {
        if (destroyed || output == null) return;

        // If the output was not in the list, native code is not told to remove it.
        if (!outputs.remove(output)) return;
        jniSetFunc(nativeHandle, TuEngineFunc.removeOutput.flag(), output.nativePtr(), 0);
    }

    @Override
    public void setController(TuFilterController controller)
    {
        if (destroyed || controller == null) return;

        filterController = controller;
        jniSetFunc(nativeHandle, TuEngineFunc.setController.flag(), controller.nativePtr(), 0);
    }

    private native long jniInit();

    private native void jniRelease(long target);

    private native void jniSetFunc(long target, int func, long handle, int index);

    /**
     * The enum maps each engine operation to the integer that jniSetFunc receives as its func
     * argument.
     */
    enum TuEngineFunc
    {
        UnKnow(0),
        setController(1),
        addInput(2),
        removeInput(3),
        addOutput(4),
        removeOutput(5);

        private final int flagValue;

        TuEngineFunc(int value)
        {
            this.flagValue = value;
        }

        public int flag()
        {
            return flagValue;
        }
    }
}
