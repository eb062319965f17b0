package com.api.sarathi.model;

import java.util.Stack;

public class FixedStack<T> extends Stack<T> {
    /**
     * The default of 0 drops every push until setMaxSize gives a positive limit.
     */
    int maxSize = 0;

    @Override
    public T push(T object) {
        // Once the stack holds maxSize elements, further pushes are ignored.
        return maxSize > this.size() ? super.push(object) : object;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Lowering the limit removes no elements already held.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
