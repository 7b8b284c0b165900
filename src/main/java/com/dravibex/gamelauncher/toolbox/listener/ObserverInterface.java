/*
 * Callback contract: an implementer receives each value a subject pushes through notifyAction.
 */
package com.dravibex.gamelauncher.toolbox.listener;

public interface ObserverInterface<T> {
    public void notifyAction(T data);
}
