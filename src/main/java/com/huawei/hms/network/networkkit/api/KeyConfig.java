package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.crypto.key.KfsKeyPurpose;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotBlank;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotNull;

/**  key配置类。包含key的4种属性，如别名、密钥大小、用途、开启状态。 */
public class KeyConfig {

    /** 密钥别名。 */
    @KfsNotNull
    @KfsNotBlank
    private String alias;

    /** 密钥大小。 */
    private int keySize;

    /** 密钥用途。 */
    @KfsNotNull private KfsKeyPurpose purpose;

    /** 密钥开启状态。 */
    private boolean enabled;

    /**
     * 通过密钥别名、密钥大小、密钥用途构建密钥配置实例，开启状态默认为true。
     *
     * @param alias 密钥别名
     * @param keySize 密钥大小
     * @param purpose 密钥用途
     */
    public KeyConfig(String alias, int keySize, KfsKeyPurpose purpose) {
        // The alias, size and purpose come from the caller, and enabled is always true here. This
        // matches the Builder2 default.
        this(alias, keySize, purpose, true);
    }

    /**
     * 获取密钥别名。
     *
     * @return 密钥别名
     */
    public String getAlias() {
        return this.alias;
    }

    /**
     * 获取密钥大小。
     *
     * @return 密钥大小
     */
    public int getKeySize() {
        return this.keySize;
    }

    /**
     * 获取密钥用途。
     *
     * @return 密钥用途
     */
    public KfsKeyPurpose getPurpose() {
        return this.purpose;
    }

    /**
     * 获取密钥开启状态。
     *
     * @return 密钥开启状态
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 设置密钥别名。
     *
     * @param alias 密钥别名
     */
    public void setAlias(String alias) {
        // Setting null or blank bypasses the declared constraints until validation. There is no
        // setter for enabled, so it is fixed once constructed.
        this.alias = alias;
    }

    /**
     * 设置密钥大小。
     *
     * @param keySize 密钥大小
     */
    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    /**
     * 设置密钥用途。
     *
     * @param purpose 密钥用途
     */
    public void setPurpose(KfsKeyPurpose purpose) {
        this.purpose = purpose;
    }

    /**
     * 通过密钥别名、密钥大小、密钥用途、开启状态构建密钥配置实例。
     *
     * @param alias 密钥别名
     * @param keySize 密钥大小
     * @param purpose 密钥用途
     * @param enabled 密钥开启状态
     */
    public KeyConfig(String alias, int keySize, KfsKeyPurpose purpose, boolean enabled) {
        // Fields are stored exactly as given. The KfsNotNull and KfsNotBlank rules on alias and
        // purpose are not checked here, so they only bite when a validator runs over this object.
        this.alias = alias;
        this.keySize = keySize;
        this.purpose = purpose;
        this.enabled = enabled;
    }

    /** 构造KeyConfig的建造者。 */
    public static class Builder2 {
        private String alias;
        private int keySize;
        private KfsKeyPurpose purpose;
        private boolean enabled = true;

        /**
         * 设置密钥别名。
         *
         * @param alias 密钥别名
         * @return 建造者实例
         */
        public Builder2 withAlias(String alias) {
            this.alias = alias;
            return this;
        }

        /**
         * 通过密钥别名、密钥大小、密钥用途建构KeyConfig对象。
         *
         * @return 构造的KeyConfig对象
         */
        public KeyConfig build() {
            // Each call makes a new KeyConfig from the builder's current state. The builder can be
            // reused, and later with calls do not change configs already built.
            return new KeyConfig(alias, keySize, purpose, enabled);
        }

        /**
         * 设置密钥开启状态。
         *
         * @param enabled 密钥开启状态
         * @return 建造者实例
         */
        public Builder2 withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * 设置密钥大小。
         *
         * @param keySize 密钥大小
         * @return 建造者实例
         */
        public Builder2 withKeySize(int keySize) {
            this.keySize = keySize;
            return this;
        }

        /**
         * 设置密钥用途。
         *
         * @param purpose 密钥用途
         * @return 建造者实例
         */
        public Builder2 withPurpose(KfsKeyPurpose purpose) {
            this.purpose = purpose;
            return this;
        }
    }
}
