package unnamed;

import java.io.IOException;

public final class FaultException extends IOException {
	public final int code;

	public final FaultKind kind;

	public FaultException(final int code) {
		this.code = code;
		FaultKind found = (FaultKind) FaultKind.BY_CODE.get(code);
		// Unknown codes map to UNKNOWN, so kind is never null.
		this.kind = found == null ? FaultKind.UNKNOWN : found;
	}

	@Override
	public final String getMessage() {
		// The code prints as eight hex digits, e.g. 5 as 0x00000005.
		return String.format("Fault: %s (0x%08X)", this.kind, this.code);
	}
}
