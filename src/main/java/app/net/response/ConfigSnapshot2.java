package app.net.response;

import app.net.proto.FlagSetting;

import java.io.Serializable;

/**
 * Serializable copy of a flag setting.
 */
public final class ConfigSnapshot2 implements Serializable {

    public boolean enabled;

    /** The region the voice server serves the app from; read into UserContext on init success. */
    public String region;

    /**
     * Copies only the enabled flag from the setting.
     */
    public ConfigSnapshot2(FlagSetting flag) {
        this.enabled = flag.enabled_;
    }
}
