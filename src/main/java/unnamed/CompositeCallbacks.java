/*
 * Groups several small callbacks behind one class. The type chosen at construction changes
 * behaviour only in isSuccessStatus and accept; the other methods ignore it. Two static helpers
 * stand apart. parseCommand builds a typed SMB2 response from a received packet, reading either a
 * regular body or an error body. executeHttpRequest sends a request through HttpURLConnection and
 * wraps the reply, using toHeaderList to flatten the response headers.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.smb.SMBBuffer;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompositeCallbacks implements StatusChecker, TimeSource, Callback4, InstanceSupplier, ModelLoaderFactory, OnItemViewClickedListener, MediaSourceReader, ObjectConsumer, InstallDiagnostics, TimestampMapper, ZoomPolicy, ErrorLogger, LoaderFactory, ValueCallback {
	/**
	 * 11 changes which status isSuccessStatus accepts and 23 makes accept end a javascript
	 * session. The second and third constructors fix the type at 6 and 3.
	 */
	public final int type;

	/**
	 * Picks a response class from the header command's ordinal, then decides between a regular
	 * body and an error body. The response parameter is read only for ordinal 11. There it must be
	 * an IoctlRequest, and its control code changes which status still carries a regular body.
	 */
	public static Smb2Message parseCommand(Smb2Message response, Smb2Packet data) throws Buffer.BufferException {
            Smb2PacketHeader header = data.header;
            SMBBuffer buffer = data.buffer;
            Smb2Message response2;
            switch (header.command.ordinal()) {
                case 0:
                    response2 = new NegotiateResponse();
                    break;
                case 1:
                    response2 = new SessionSetupResponse();
                    break;
                case 2:
                    response2 = new LogoffResponse();
                    break;
                case 3:
                    response2 = new TreeConnectResponse();
                    break;
                case 4:
                    // Ordinals without a class of their own get a BasicResponse, each with a
                    // distinct int argument.
                    response2 = new BasicResponse(5);
                    break;
                case 5:
                    response2 = new CreateResponse();
                    break;
                case 6:
                    response2 = new CloseResponse();
                    break;
                case 7:
                    response2 = new BasicResponse(3);
                    break;
                case 8:
                    response2 = new ReadResponse();
                    break;
                case 9:
                    response2 = new BasicResponse(6);
                    break;
                case 11:
                    response2 = new IoctlResponse();
                    break;
                case 13:
                    response2 = new BasicResponse(2);
                    break;
                case 14:
                    response2 = new QueryDirectoryResponse();
                    break;
                case 15:
                    response2 = new BasicResponse(1);
                    new ArrayList();
                    break;
                case 16:
                    response2 = new QueryInfoResponse();
                    break;
                case 17:
                    response2 = new BasicResponse(4);
                    break;
                // Ordinals 10 and 12, and anything above 17, have no response type and raise
                // SmbException.
                default:
                    throw new SmbException("Unknown SMB2 Message Command type: " + header.command);
            }
            // Failing statuses and status 259 go to the check below. Any other successful status
            // goes straight to readFrom.
            if (!SmbStatus.isSuccess(header.status) || header.status == 259) {
                long j = header.status;
                // Statuses after which the command's regular response body still follows
                boolean regularBody;
                switch (header.command.ordinal()) {
                    case 1:
                        regularBody = j == 3221225494L;
                        break;
                    case 8:
                    case 16:
                        regularBody = j == 2147483653L;
                        break;
                    case 11:
                        long j2 = ((IoctlRequest) response).controlCode;
                        // For ordinal 11 the accepted status depends on the control code. Three
                        // codes accept one status and two others accept a different one. Any other
                        // code always gets an error body.
                        regularBody = (j2 == 1130508 || j2 == 1163287 || j2 == 393620) ? j == 2147483653L : ((j2 == 1327346 || j2 == 1343730) && j == 3221225485L);
                        break;
                    case 15:
                        regularBody = j == 268;
                        break;
                    default:
                        regularBody = false;
                        break;
                }
                // On the error path the buffer and header are attached, and the structure is
                // parsed here instead of by readFrom.
                if (!regularBody) {
                    response2.buffer = buffer;
                    response2.header = header;

                    Smb2Error errorContext = new Smb2Error();
                    errorContext.errorData = new ArrayList();

                    Smb2PacketHeader errorHeader = response2.header;
                    SMBBuffer errorBuffer = response2.buffer;
                    // The error layout read here is 2 skipped bytes, a signed byte b, 1 skipped
                    // byte, then a 32-bit value o.
                    errorBuffer.skip(2);
                    byte b = errorBuffer.readByte();
                    errorBuffer.skip(1);
                    int o = errorBuffer.readUInt32AsInt();

                    // A positive b reads b contexts, each after a 4-byte value and 4 skipped
                    // bytes; for example, b = 2 reads two contexts. Otherwise a single context is
                    // read when o is positive. When o is 0, one byte is skipped if any remain.
                    if (b <= 0) {
                        if (o <= 0) {
                            if (o == 0 && errorBuffer.available() > 0) {
                                errorBuffer.skip(1);
                            }
                        } else {
                            errorContext.readErrorContext(errorHeader, errorBuffer);
                        }
                    } else {
                        for (int i2 = 0; i2 < b; i2++) {
                            errorBuffer.readUInt32AsInt();
                            errorBuffer.skip(4);
                            errorContext.readErrorContext(errorHeader, errorBuffer);
                        }
                    }

                    // The response carries the parsed error, and readFrom is never called on this
                    // path.
                    response2.error = errorContext;
                    int i3 = response2.buffer.rpos();
                    return response2;
                }
            }
            // The buffer and header are set before readFrom, which reads from that same buffer.
            response2.buffer = buffer;
            response2.header = header;
            response2.readFrom(buffer);
            int i32 = response2.buffer.rpos();
            return response2;
	}

	@Override
	public Object create() {
		return new DefaultInstance();
	}

	@Override
	public boolean isSuccessStatus(long status) {
            // Type 11 accepts 0 and one other status, while every other type accepts 0 and a
            // different one. Statuses are compared as unsigned 32-bit values held in a long.
            if (type == 11) {
                return status == 0 || status == 3221225489L;
            }
            return status == 2147483693L || status == 0;
	}

	@Override
	public void onError(String p1, Throwable p2) {
	}

	@Override
	public void onErrorWithValue(Throwable p1, String p2, float p3) {
	}

	public float zoomScale(float p1, float p2) {
		return 1.00f;
	}

	@Override
	public long elapsedRealtime() {
		return SystemClock.elapsedRealtime();
	}

	@Override
	public long scaleTimestamp(long timestampEpochMillis) {
		return timestampEpochMillis;
	}

	@Override
	public void onItemClicked(Presenter.ViewHolder p1, Object p2, RowPresenter.ViewHolder p3, Row p4) {
	}

	@Override
	public void notifyChanged() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	@Override
	public void onValueChanged(int code, Object obj) {
        String str;

        // Maps a result code to its name. Code 9 and unknown codes log an empty message.
        switch (code) {
            case 1:  str = "RESULT_INSTALL_SUCCESS";                 break;
            case 2:  str = "RESULT_ALREADY_INSTALLED";               break;
            case 3:  str = "RESULT_UNSUPPORTED_ART_VERSION";         break;
            case 4:  str = "RESULT_NOT_WRITABLE";                    break;
            case 5:  str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";      break;
            case 6:  str = "RESULT_BASELINE_PROFILE_NOT_FOUND";      break;
            case 7:  str = "RESULT_IO_EXCEPTION";                    break;
            case 8:  str = "RESULT_PARSE_EXCEPTION";                 break;
            case 10: str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";       break;
            case 11: str = "RESULT_DELETE_SKIP_FILE_SUCCESS";        break;
            default: str = "";
        }

        // Codes 6 to 8 are failures and carry a Throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            // obj must be a Throwable or null here, or the cast throws.
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
	}

	@Override
	public void readMetadata(MediaMetadataRetriever retriever, Object param) {
		retriever.setDataSource(new ByteBufferDataSource((ByteBuffer) param));
	}

	@Override
	public void accept(Object observer) {
		// Type 23 treats the argument as a javascript session and detaches its handlers. Any other
		// type releases it as a ManagedResource.
		switch (type) {
			case 23: {
                            JavascriptSession callback = (JavascriptSession) observer;
                            LogUtils.debug("Ending javascript session.");
                            JavascriptSessionImpl session = (JavascriptSessionImpl) callback;

                            HashSet set = session.eventHandlers;
                            // Each entry pairs an event name with its handler, and each pair is
                            // removed from the engine. The set is then emptied, so ending the
                            // session again removes nothing more.
                            for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) set) {
                                LogUtils.debug("Unregistering eventhandler: ".concat(String.valueOf(((EventHandler) entry.getValue()).toString())));
                                session.engine.removeEventHandler((String) entry.getKey(), (EventHandler) entry.getValue());
                            }
                            set.clear();
			} break;

			default: {
                            ((ManagedResource) observer).release();
			}
		}
	}

	@Override
	public void extractTracks(MediaExtractor extractor, Object param) throws IOException {
		extractor.setDataSource(new ByteBufferDataSource((ByteBuffer) param));
	}

	public CompositeCallbacks(int type) {
            this.type = type;
	}

	@Override
	public ModelLoader build(MultiModelLoaderFactory context) {
            return new StringLoader(context.build(Uri.class, AssetFileDescriptor.class));
	}

	@Override
	public void teardown() {
	}

	/**
	 * This constructor and the next one ignore their arguments and only fix the type.
	 */
	public CompositeCallbacks(ListenerOwner owner) {
            this.type = 6;
	}

	public CompositeCallbacks(ActivityHost activity, TaskExecutor executor) {
            this.type = 3;
	}

    /**
     * Merges the headers and opens a connection that uses the policy's timeout for both connecting
     * and reading. It writes a body for any non-GET method and returns a RawResponse. The finally
     * block disconnects unless a body was handed to ConnectionStream, which then holds the open
     * connection for the caller.
     */
    public static RawResponse executeHttpRequest(NetworkRequest request, Map<String, String> addtionalHeaders) throws IOException {
        String urlStr = request.url;
        HashMap hashMap = new HashMap();
        hashMap.putAll(addtionalHeaders);
        // Request headers are added after the additional ones, so a name present in both keeps the
        // request's value.
        hashMap.putAll(request.getHeaders());
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        int timeoutMs = request.retryPolicy.timeoutMs;
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        "https".equals(url.getProtocol());
        // Stays false once the response body is handed over with the open connection
        boolean disconnectNow = true;

        try {
            for (String headerName : (Set<String>) hashMap.keySet()) {
                conn.setRequestProperty(headerName, (String) hashMap.get(headerName));
            }

            // Any method value other than 0 is sent as POST, and 0 is sent as GET.
            if (request.method != 0) {
                conn.setRequestMethod("POST");
                byte[] bArr = request.getBody();
                if (bArr != null) {
                    conn.setDoOutput(true);
                    // A form-encoded content type is added only when the caller set no
                    // Content-Type.
                    if (!conn.getRequestProperties().containsKey("Content-Type")) {
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    DataOutputStream dataOutputStream = new DataOutputStream(conn.getOutputStream());
                    dataOutputStream.write(bArr);
                    dataOutputStream.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }

            int responseCode = conn.getResponseCode();
            // getResponseCode gives -1 when no valid HTTP status line could be read.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }

            // A body is expected unless the code is 1xx, 204 or 304. For example, 200 returns a
            // stream with the content length, while 304 returns length -1 with no stream and is
            // disconnected.
            if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                disconnectNow = false;
                return new RawResponse(responseCode, toHeaderList(conn.getHeaderFields()), conn.getContentLength(), new ConnectionStream(conn));
            } else {
                return new RawResponse(responseCode, toHeaderList(conn.getHeaderFields()), -1, null);
            }
        } finally {
            if (disconnectNow) {
                conn.disconnect();
            }
        }
    }

    /**
     * Emits one HttpHeader per value, so a name with three values yields three entries. The null
     * key that HttpURLConnection uses for the status line is skipped.
     */
    public static ArrayList toHeaderList(Map<String, List<String>> headers) {
        ArrayList arrayList = new ArrayList(headers.size());
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null) {
                Iterator<String> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    arrayList.add(new HttpHeader(entry.getKey(), it.next()));
                }
            }
        }
        return arrayList;
    }
}
