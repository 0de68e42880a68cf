/*
 * Extends the androidx FileProvider without adding or changing any behaviour.
 */
package com.huawei.hiskytone.provider;

import androidx.core.content.FileProvider;

public class SkytoneFileProvider extends FileProvider {}
