package com.miletra.project.api2;

import com.miletra.project.contract.StringInputContract;

/**
 * 占位实现。
 */
public class StubModel implements StringInputContract.StringInputModel {
    /**
     * Has no methods, so there is nothing to call back.
     */
    public interface StubCallback {}
    /**
     * Does nothing and never calls back, so callers never get a result.
     */
    @Override
    public void submit(String text, int type, StubCallback callback) {}
}
