package com.vellerio.sdk.internal;

final class ConfigBlock extends FunctionBlock implements ActionBlock {

    public static final ConfigBlock INSTANCE = new ConfigBlock();

    ConfigBlock() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The value is boxed to a Number and read as a long by AdLoader.getCountDownTime.
        return SdkCore.INSTANCE.getConfig().countDownTime;
    }
}
