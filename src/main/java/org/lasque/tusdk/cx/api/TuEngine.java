/*
 * Declares an engine that links inputs, each added with an int priority, to outputs, together with
 * a filter controller, and exposes its native pointer.
 */
package org.lasque.tusdk.cx.api;

public interface TuEngine {
    void setController(TuFilterController controller);

    void addInput(TuEngineInput outputEngine, int priority);

    void removeInput(TuEngineInput outputEngine);

    void addOutput(TuEngineOutput outputEngine);

    void removeOutput(TuEngineOutput outputEngine);

    boolean ready();

    void destroy();

    long nativePtr();
}
