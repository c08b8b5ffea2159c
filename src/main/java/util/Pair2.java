package util;

import util.StringUtils;

/**
 * Container for two arbitrary objects, either of which may be null.
 */
public final class Pair2<F, S> {
	
	// ###	Instance properties
	public final F first;
	public final S second;
	
	// ###	Constructors
	/**
	 * Create an instance with provided values.
	 * @param first the first value.
	 * @param second the second value.
	 */
	public Pair2(F first, S second) {
		this.first = first;
		this.second = second;
	}
	
	// ###	Overriden Object methods
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false. Type arguments are not
		// checked, so pairs with different declared types but equal values are equal.
		if (!(obj instanceof Pair2)) return false;
		final Pair2<?, ?> rhs = (Pair2<?, ?>)obj;
		return ObjectUtils.equal(rhs.first, this.first) && ObjectUtils.equal(rhs.second, this.second);
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return StringUtils.newBuilder("Pair{")
			.append(this.first)
			.append(" ")
			.append(this.second)
			.append("}")
			.toString();
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		// XOR of both hashes: a pair of two nulls hashes to 0, and (a, b) and (b, a) get the same
		// hash.
		return
			(this.first == null ? 0 : this.first.hashCode()) ^
			(this.second == null ? 0 : this.second.hashCode());
	}
}
