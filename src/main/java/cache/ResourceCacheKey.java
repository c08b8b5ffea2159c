/*
 * Identifies a decoded resource by its source key, signature, target size, optional
 * transformation, decoded class and options. The digest feeds these into a MessageDigest in a
 * fixed order, borrowing a scratch array from arrayPool to hold the size and returning it at the
 * end. Equals and hashCode compare and mix the same fields.
 */
package cache;

import text.StringUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A cache key for a loaded resource that also puts the width and height of the resource
 * into its {@link #b(MessageDigest)} digest.
 */
public final class ResourceCacheKey implements c4.b_2 {
  // ###	Static properties
  public static final z4.g_2<Class<?>, byte[]> decodedClassBytesCache = new z4.g_2<>(50L);
  
  // ###	Instance properties
  public final g4.b_2 arrayPool;
  public final c4.b_2 sourceKey;
  public final c4.b_2 signature;
  public final int width;
  public final int height;
  /**
   * May be null; in that case the digest and the hash both skip it.
   */
  public final c4.g_2<?> transformation;
  public final Class<?> decodedResourceClass;
  public final c4.d_2 options;
  
  // ###	Constructors
  public ResourceCacheKey(g4.b_2 arrayPool, c4.b_2 sourceKey, c4.b_2 signature, int width, int height,
                          c4.g_2<?> appliedTransformation, Class<?> decodedResourceClass, c4.d_2 options) {
    this.arrayPool = arrayPool;
    this.sourceKey = sourceKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transformation = appliedTransformation;
    this.decodedResourceClass = decodedResourceClass;
    this.options = options;
  }
  
  // ###	Implemented interface methods
  
  /**
   * 使用将来请求的匹配键更新传递的消息摘要
   *
   * @param messageDigest 传递给匹配键的消息摘要不能为空
   */
  @Override
  public final void b(MessageDigest messageDigest) {
    // The array is borrowed here and given back at the end of this method; it must not be touched
    // after it is put back.
    final byte[] scratch = (byte[]) this.arrayPool.a();
    // Writes width then height as big-endian ints into the first eight bytes, so width 100 and
    // height 200 become 00 00 00 64 00 00 00 C8.
    ByteBuffer.wrap(scratch)
      .putInt(this.width)
      .putInt(this.height)
      .array();
    // The signature comes before the source key here, the reverse of DataCacheKey; any change to
    // this order changes the digest.
    this.signature.b(messageDigest);
    this.sourceKey.b(messageDigest);
    messageDigest.update(scratch);
    if (this.transformation != null) {
      this.transformation.b(messageDigest);
    }
    this.options.b(messageDigest);
    // On a miss the class name's bytes are computed and stored in decodedClassBytesCache, a static
    // cache shared by every key, so later keys for the same class reuse them.
    byte[] result = (byte[]) decodedClassBytesCache.a(this.decodedResourceClass);
    if (result == null) {
      result = this.decodedResourceClass.getName()
        .getBytes(c4.b_2.a);
      decodedClassBytesCache.d(this.decodedResourceClass, result);
    }
    messageDigest.update(result);
    this.arrayPool.put(scratch);
  }
  
  // ###	Overriden Object methods
  @Override
  public final boolean equals(Object o) {
    if (o instanceof ResourceCacheKey) {
      ResourceCacheKey other = (ResourceCacheKey) o;
      return this.height == other.height
        && this.width == other.width
        && z4.j_2.b(this.transformation, other.transformation)
        && this.decodedResourceClass.equals(other.decodedResourceClass)
        && this.sourceKey.equals(other.sourceKey)
        && this.signature.equals(other.signature)
        && this.options.equals(other.options);
    }
    return false;
  }
  
  @Override
  public final int hashCode() {
    // Mixes the same fields as the digest; a null transformation leaves the running value
    // unchanged instead of adding a term.
    int result = this.sourceKey.hashCode();
    result = 31 * result + this.signature.hashCode();
    result = 31 * result + this.width;
    result = 31 * result + this.height;
    if (this.transformation != null) {
      result = 31 * result + this.transformation.hashCode();
    }
    result = 31 * result + this.decodedResourceClass.hashCode();
    result = 31 * result + this.options.hashCode();
    return result;
  }
  
  @Override
  public final String toString() {
    return StringUtils.newBuilder("ResourceCacheKey{sourceKey=")
      .append(this.sourceKey)
      .append(", signature=").append(this.signature)
      .append(", width=").append(this.width)
      .append(", height=").append(this.height)
      .append(", decodedResourceClass=").append(this.decodedResourceClass)
      .append(", transformation='").append(this.transformation)
      .append('\'')
      .append(", options=").append(this.options)
      .append('}')
      .toString();
  }
  
}
