/*
 * Base for event runners that take the shared Application when constructed and report each outcome
 * through the inner Model's success flag, data or error message.
 */
package com.live.titi.engine;

import com.live.titi.Application;
import com.live.titi.core.event.EventManager;

public abstract class EngineRunner<T> implements EventManager.OnEventRunner {

    protected Application application;

    public EngineRunner() {
        application = Application.getApplication();
    }

    public class Model {
        public boolean success;
        public T data;
        public String errorMessage;
    }
}
