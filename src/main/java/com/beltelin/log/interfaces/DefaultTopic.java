/*
 * Topic whose mutable name reads defaultTopic until setName replaces it.
 */
package com.beltelin.log.interfaces;

/**
 * 默认主题
 */
public class DefaultTopic implements Topic {

    private String name = "defaultTopic";
    public void setName(String name){
        this.name = name;
    }
    
    public String getName() {
        return name;
    }

}
