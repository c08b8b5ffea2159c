package cache;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Built with a pool and an encoder, it encodes a BitmapDrawable resource through the bitmap encoder.
 * Built with a mode, the two fields hold maps instead (see {@link #getMap(boolean)}).
 */
public final class DrawableEncoder implements c4.f_2 {
  public final Object mBitmapPool;
  public final Object mBitmapEncoder;
  
  public DrawableEncoder(Object pool, Object encoder) {
    this.mBitmapPool = pool;
    this.mBitmapEncoder = encoder;
  }
  
  /**
   * 返回编码策略
   */
  @Override
  public final EncodeStrategy c(c4.d_2 options) {
    // Works only on an instance built with a pool and an encoder. The mode constructor stores maps
    // here, and this cast fails.
    return ((c4.f_2) this.mBitmapEncoder).c(options);
  }
  
  /**
   * 将资源数据编码到磁盘
   */
  @Override
  public final boolean a(Object data, File file, c4.d_2 options) {
    f4.k_2 resource = (f4.k_2) data;
    // data must be a resource whose get() returns a BitmapDrawable. Its bitmap is wrapped with the
    // pool and handed to the bitmap encoder.
    return ((c4.f_2) this.mBitmapEncoder).a(new m4.c_2(((BitmapDrawable) resource.get())
      .getBitmap(), (g4.c_2) this.mBitmapPool), file, options);
  }
  
  public DrawableEncoder(int mode) {
    // Every mode except 2 gets two HashMaps. Mode 2 gets an AtomicReference and a k0.a_2.
    if (mode != 2) {
      this.mBitmapPool = new HashMap<>();
      this.mBitmapEncoder = new HashMap<>();
      return;
    }
    this.mBitmapPool = new AtomicReference<>();
    this.mBitmapEncoder = new k0.a_2<>();
  }
  
  public final Map getMap(boolean z) {
    // true selects mBitmapEncoder and false selects mBitmapPool.
    return (Map) (z ? this.mBitmapEncoder : this.mBitmapPool);
  }
}
