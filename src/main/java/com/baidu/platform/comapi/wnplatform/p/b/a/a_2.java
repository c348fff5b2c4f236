/*
 * Caches a Context's display metrics: pixel size, density, x and y dpi, an estimated dpi f, and f
 * relative to 240. Fields start at -1, meaning not loaded. a(), b() and c() call a(Context) once
 * while their field is still -1, and that call fills every field.
 */
package com.baidu.platform.comapi.wnplatform.p.b.a;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class a_2 {
   private int a = -1;
   private int b = -1;
   private float c = -1.0F;
   private int d = -1;
   private int e = -1;
   private int f = -1;
   private double g = -1.0D;

   public int a() {
      if (this.a == -1) {
         this.a(com.baidu.platform.comapi.wnplatform.p.b.a_2.a());
      }

      return this.a;
   }

   public void a(Context context) {
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      this.a = dm.widthPixels;
      this.b = dm.heightPixels;
      this.c = dm.density;
      this.d = (int)dm.xdpi;
      this.e = (int)dm.ydpi;
      if (Build.VERSION.SDK_INT > 3) {
         // dpi estimated from the diagonal in pixels and in inches
         double diagonalPixels = Math.sqrt((double)(dm.heightPixels * dm.heightPixels + dm.widthPixels * dm.widthPixels));
         double screenSize = Math.sqrt((double)(dm.widthPixels / dm.xdpi) * (double)(dm.widthPixels / dm.xdpi) + (double)(dm.heightPixels / dm.ydpi) * (double)(dm.heightPixels / dm.ydpi));
         // Example: 1080x1920 px at 480 xdpi and ydpi gives a 2203-px diagonal over 4.59 inches,
         // about 480. A result below 240 is replaced by the reported densityDpi.
         this.f = (int)Math.ceil(diagonalPixels / screenSize);
         if (this.f < 240) {
            this.f = dm.densityDpi;
         }
      } else {
         this.f = 160;
      }

      if (this.f == 0) {
         this.f = 160;
      }

      // 480 dpi gives 2.0, and 160 gives about 0.67.
      this.g = (double)this.f / 240.0D;
   }

   public int b() {
      if (this.b == -1) {
         this.a(com.baidu.platform.comapi.wnplatform.p.b.a_2.a());
      }

      return this.b;
   }

   public float c() {
      if (this.c == -1.0F) {
         this.a(com.baidu.platform.comapi.wnplatform.p.b.a_2.a());
      }

      return this.c;
   }
}
