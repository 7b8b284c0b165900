package com.dravibex.gamelauncher.toolbox.listener;

//T = observer interface, K = generic type 
public interface Subject<T, K> {
    //register new observer
    public void registerObserver(T o);

    //remove observer
    public void removeObserver(T o);

    //notify observers
    public void notifyObservers(K data);
}
