/*
 * Wraps an Executor with a one-way shutdown flag that is checked twice: once when work is offered,
 * and again just before it runs.
 */
package com.fentevik.translateonscreen.vision;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs work on another executor until shutdown(); from then on, nothing it was given runs, even
 * work that was already handed on.
 */
public class ScopedExecutor implements Executor {

    private final Executor executor;
    private final AtomicBoolean shutdown = new AtomicBoolean();

    public ScopedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        if (shutdown.get()) {
            return;
        }
        executor.execute(() -> {
            // This check catches work handed on before shutdown but run after it.
            if (!shutdown.get()) {
                command.run();
            }
        });
    }

    public void shutdown() {
        shutdown.set(true);
    }
}
