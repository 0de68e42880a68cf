package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Creates {@link ModelLoader Model Loaders}. */
public interface ModelLoaderFactory<T, Y> {

  /** Creates a new model loader using the given factory. */
  @NonNull
  ModelLoader<T, Y> build(@NonNull MultiModelLoaderFactory multiFactory);

  /** Cleans up this factory. */
  void clear();
}
