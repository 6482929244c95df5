/*
 * Gives pooled objects a flag that setReleased sets and throwIfReleased checks, throwing
 * IllegalStateException while it is set. Outside code gets an instance only through create(),
 * because the constructor is private.
 */
package com.bumptech.glide.util.pool;

import androidx.annotation.NonNull;

public abstract class ReleaseGuard {
   private ReleaseGuard() {
   }

   @NonNull
   public static ReleaseGuard create() {
      return new DefaultReleaseGuard();
   }

   abstract void setReleased(boolean released);

   public abstract void throwIfReleased();

   private static class DefaultReleaseGuard extends ReleaseGuard {
      /**
       * volatile so that a release set on one thread is seen by a check made on another.
       */
      private volatile boolean released;

      @Override
      public void setReleased(boolean released) {
         this.released = released;
      }

      @Override
      public void throwIfReleased() {
         if (this.released) {
            throw new IllegalStateException("Already released");
         }
      }
   }
}
