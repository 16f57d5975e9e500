/*
 * Pairs any message object with a target module type stored as its int value; constructing it with
 * a null type throws.
 */
package com.acme.document.service.bpm.model;

import com.acme.common.core.customenum.TargetModuleType;

public class MessageWrapper {
  private int type;
  private Object message;
  
    public MessageWrapper(TargetModuleType type,Object message) {
        this.message = message;
        this.type = type.getValue();
    }

    public int getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
    
    
}
