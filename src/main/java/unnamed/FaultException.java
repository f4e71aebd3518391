/*
 * An IOException that carries a raw DCE/RPC fault code and the PDUFault constant it maps to, both
 * used in the message.
 */
package unnamed;

import com.rapid7.client.dcerpc.PDUFault;

import java.io.IOException;

public final class FaultException extends IOException {
	public final int code;

	public final PDUFault kind;

	public FaultException(final int code) {
		this.code = code;
		PDUFault found = PDUFault.fromValue(code);
		// Codes that PDUFault.fromValue does not recognize become UNKNOWN, so kind is never null.
		this.kind = found == null ? PDUFault.UNKNOWN : found;
	}

	@Override
	public final String getMessage() {
		// For example, code 5 formats as the kind name followed by (0x00000005).
		return String.format("Fault: %s (0x%08X)", this.kind, this.code);
	}
}
