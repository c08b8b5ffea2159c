/*
 * Combines two keys into one cache key. The digest, equality and hash all use both parts, so two
 * keys match only when both their source keys and their signatures match.
 */
package cache;

import text.StringUtils;

import java.security.MessageDigest;

/**
 * A key made of a source key and a signature.
 */
public final class DataCacheKey implements c4.b_2 {
  // ###	Instance properties
  public final c4.b_2 sourceKey;
  public final c4.b_2 signature;
  
  // ###	Constructors
  public DataCacheKey(c4.b_2 sourceKey, c4.b_2 signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }
  
  // ###	Implemented interface methods
  @Override
  public final void b(MessageDigest messageDigest) {
    // The source key's bytes go into the digest before the signature's bytes; swapping these two
    // lines changes every digest this key produces.
    this.sourceKey.b(messageDigest);
    this.signature.b(messageDigest);
  }
  
  // ###	Overriden Object methods
  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) obj;
      return this.sourceKey.equals(other.sourceKey) && this.signature.equals(other.signature);
    }
    return false;
  }
  
  @Override
  public final int hashCode() {
    // For example, part hashes 2 and 5 give 2 * 31 + 5 = 67, while the swapped parts give 5 * 31 +
    // 2 = 157, so the order of the parts usually changes the hash.
    return this.sourceKey.hashCode() * 31 + this.signature.hashCode();
  }
  
  @Override
  public final String toString() {
    return StringUtils.newBuilder("DataCacheKey{sourceKey=")
      .append(this.sourceKey)
      .append(", signature=").append(this.signature)
      .append('}')
      .toString();
  }
}
