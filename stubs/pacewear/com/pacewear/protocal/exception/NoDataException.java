package com.pacewear.protocal.exception;

/** Stand-in for the Pacewear SDK's error: the watch answered that it holds nothing for the call. */
public class NoDataException extends Exception {
    public NoDataException(String call) {
        super("no data: " + call);
    }
}
