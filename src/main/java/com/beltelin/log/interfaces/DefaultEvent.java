/*
 * Event whose mutable name reads defaultEvent until setName replaces it.
 */
package com.beltelin.log.interfaces;

/**
 * 默认事件
 */
public class DefaultEvent implements Event {

    private String name = "defaultEvent";
    public void setName(String name){
        this.name = name;
    }
    public String getName() {
        return name;
    }

}
