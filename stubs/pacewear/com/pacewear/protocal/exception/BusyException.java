package com.pacewear.protocal.exception;

/** Stand-in for the Pacewear SDK's error: the watch answered that it is busy with another call. */
public class BusyException extends Exception {
    public BusyException(String call) {
        super("watch busy: " + call);
    }
}
