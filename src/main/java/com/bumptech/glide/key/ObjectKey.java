/*
 * Wraps any non-null object as a cache key whose identity and disk-cache bytes come from that
 * object. Equality and hashing delegate to the wrapped object, and the disk-cache digest is fed
 * the bytes of its toString() in the Key CHARSET.
 */
package com.bumptech.glide.key;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
   private final Object object;

   public ObjectKey(@NonNull Object object) {
      Preconditions.checkNotNull(object, "Argument must not be null");
      this.object = object;
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest digest) {
      // Two unequal objects that print the same text give the same digest, so toString() must tell
      // apart values that must not share a disk entry.
      digest.update(this.object.toString().getBytes(CHARSET));
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof ObjectKey) {
         ObjectKey that = (ObjectKey)other;
         // Only another ObjectKey can match, so a bare object equal to the wrapped one compares
         // unequal.
         result = this.object.equals(that.object);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.object.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("ObjectKey{object=");
      builder.append(this.object);
      builder.append('}');
      return builder.toString();
   }
}
