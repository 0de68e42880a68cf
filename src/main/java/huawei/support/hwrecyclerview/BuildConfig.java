package huawei.support.hwrecyclerview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
