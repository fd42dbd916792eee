/*
 * A FailableIntUnaryOperator over two stored operators whose applyAsInt hands both plus the input
 * to FailableIntOps, picking the helper by mode; andThen and compose pass this instance itself on
 * to FailableIntOps.
 */
package welderex.callback;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * 多态合并: 用 int mode 区分两种 lambda 实现.
 */
public final class ComposedIntOperator implements FailableIntUnaryOperator {
	public final int mode;

	public final FailableIntUnaryOperator first;
	public final FailableIntUnaryOperator second;

	/**
	 * The next argument is stored as second.
	 */
	public ComposedIntOperator(final FailableIntUnaryOperator first, final FailableIntUnaryOperator next, int mode) {
		this.mode = mode;
		this.first = first;
		this.second = next;
	}

	@Override
	public final FailableIntUnaryOperator andThen(FailableIntUnaryOperator after) {
		// Only a default branch exists, so the result is the same for every mode.
		return switch (mode) {
			default -> FailableIntOps.andThenOperator(this, after);
		};
	}

	@Override
	public final int applyAsInt(int applied) {
		// Mode 0 uses applyComposeValue; every other mode, e.g. 1 or 5, uses applyAndThenValue.
		return switch (mode) {
			case 0 -> FailableIntOps.applyComposeValue(first, second, applied);
			default -> FailableIntOps.applyAndThenValue(first, second, applied);
		};
	}

	@Override
	public final FailableIntUnaryOperator compose(FailableIntUnaryOperator before) {
		return switch (mode) {
			default -> FailableIntOps.composeOperator(this, before);
		};
	}
}
