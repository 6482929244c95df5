/*
 * Empties a pooled list on reset, so a reused list starts with no elements.
 */
package com.bumptech.glide.util.pool;

import androidx.annotation.NonNull;

import java.util.List;

import com.bumptech.glide.util.pool.FactoryPools.Resetter;

class ListResetter implements Resetter<List<Object>> {
   @Override
   public void reset(@NonNull List<Object> list) {
      list.clear();
   }
}
