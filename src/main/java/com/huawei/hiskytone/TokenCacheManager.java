/*
 * Keeps tokens by type code in one static in-memory map and mirrors that map to key.dat in the
 * device-protected files directory, with each value encrypted under a key from SafeService.
 * loadTokens replaces the memory map with the decrypted file contents. putToken and removeToken
 * change memory first, then rewrite or delete the file, and report only whether the disk step
 * succeeded. getToken reads memory alone, so a token is missing until loadTokens or putToken has
 * run.
 */
package com.huawei.hiskytone;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.safe.services.SafeService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * TokenCacheManager
 *
 */
public class TokenCacheManager {
    private static final String TAG = "TokenCacheManager";
    private static final String TOKEN_SAVE_KEY_NAME = "token_save_key";
    private static final String KEY_FILE_NAME = "key.dat";
    private static volatile TokenCacheManager instance;
    /**
     * Static, so every reference to the manager sees the same map.
     */
    private static final HashMap<Integer, String> tokenMap = new HashMap<>();

    private TokenCacheManager() {
    }

    /**
     * Below Nougat, or when no canonical path is found, this returns "". The key file path then
     * has no directory part and is just the separator followed by the file name.
     */
    private String getStorageDir(Context context) {
        if (SysUtils.isAtLeastNougat()) {
            Context storageContext = context.createDeviceProtectedStorageContext();
            if (storageContext != null) {
                Optional<String> fileRoot = Optional.of(storageContext.getFilesDir()).map(FileUtils2::getCanonicalPath);
                String tempPath = fileRoot.orElse(null);
                if (!StringUtils3.isEmpty(tempPath)) {
                    return tempPath;
                }
            }
        }
        return "";
    }

    public static TokenCacheManager getInstance() {
        if (instance == null) {
            synchronized (TokenCacheManager.class) {
                instance = new TokenCacheManager();
            }
        }
        return instance;
    }

    /**
     * Returns the key kept by SafeService under TOKEN_SAVE_KEY_NAME. Both saveKeyMap and
     * loadTokens use it, so a value written can be decrypted on load.
     */
    private String getSaveKey() {
        return SafeService.get().getDecryptAesGcm(TOKEN_SAVE_KEY_NAME,
            com.huawei.cloudwifi.base.R.string.token_memory_value);
    }

    private boolean saveKeyMap(HashMap<Integer, String> keyMap) {
        // An empty map returns false and leaves the file as it was. removeToken handles the empty
        // case itself by deleting the file.
        if (keyMap.isEmpty()) {
            Logger2.warn(TAG, "keymap is null");
            return false;
        }
        String dstPath = getStorageDir(ApplicationContextHolder.getContext())
            + File.separator + KEY_FILE_NAME;
        HashMap<Integer, String> saveMap = new HashMap<>();
        for (Map.Entry<Integer, String> entry : keyMap.entrySet()) {
            // Each value is encrypted on its own. The integer type codes are written as plain
            // keys.
            String encStr = CipherUtils.encrypt(entry.getValue(), getSaveKey());
            saveMap.put(entry.getKey(), encStr);
        }

        return FileUtils2.saveMapToFile(dstPath, saveMap);
    }

    public String getToken(int typeCode) {
        return tokenMap.get(typeCode);
    }

    public void loadTokens() {
        // Cleared first, so a missing or empty file leaves no stale tokens in memory.
        tokenMap.clear();
        String keyPath = getStorageDir(ApplicationContextHolder.getContext())
            + File.separator + KEY_FILE_NAME;
        HashMap<Integer, String> storeHashMap = (HashMap<Integer, String>) FileUtils2.readObjectFromFile(
            keyPath);
        if (storeHashMap == null || storeHashMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, String> element : storeHashMap.entrySet()) {
            if (element == null) {
                continue;
            }
            Integer key = element.getKey();
            String value = element.getValue();
            String decryptedStr = CipherUtils.decrypt(value, getSaveKey());
            tokenMap.put(key, decryptedStr);
        }
    }

    public boolean removeToken(int typeCode) {
        HashMap<Integer, String> storeKeyMap = tokenMap;
        // The token is removed from memory even when the disk step below fails.
        storeKeyMap.remove(typeCode);
        if (storeKeyMap.isEmpty()) {
            File keyFile = new File(getStorageDir(ApplicationContextHolder.getContext())
                + File.separator + KEY_FILE_NAME);
            // A file that is already absent counts as success.
            return !keyFile.exists() || keyFile.delete();
        }
        return saveKeyMap(storeKeyMap);
    }

    public boolean putToken(int typeCode, String token) {
        HashMap<Integer, String> storeKeyMap = tokenMap;
        // The memory map keeps the new token even if saving fails. Only the return value reports
        // the failure.
        storeKeyMap.put(typeCode, token);
        return saveKeyMap(storeKeyMap);
    }
}
