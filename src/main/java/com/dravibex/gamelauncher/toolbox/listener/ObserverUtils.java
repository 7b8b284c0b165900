/*
 * Keeps one shared list of observers and passes a value to each of them in registration order.
 * getInstance lazily builds a single raw-typed instance, so every caller shares the same list
 * whatever type argument it uses.
 */
package com.dravibex.gamelauncher.toolbox.listener;

import java.util.ArrayList;
import java.util.List;

public class ObserverUtils<T> implements Subject<ObserverInterface<T>, T> {
    private static ObserverUtils instance;
    private List<ObserverInterface> observers = new ArrayList<>();

    public static ObserverUtils getInstance() {
        if (instance == null) {
            instance = new ObserverUtils();
        }
        return instance;
    }

    @Override
    public void registerObserver(ObserverInterface<T> o) {
        // Duplicates are detected with equals, so an observer registered twice is still notified
        // only once.
        if (!observers.contains(o)) {
            observers.add(o);
        }
    }

    @Override
    public void removeObserver(ObserverInterface<T> o) {
        observers.remove(o);
    }

    @Override
    public void notifyObservers(T data) {
        for (ObserverInterface o : observers) {
            o.notifyAction(data);
        }
    }
}
