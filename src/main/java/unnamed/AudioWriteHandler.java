/*
 * Acts as a dynamic-proxy handler that intercepts one audio-write call of a speech session. When
 * saving is on, it first copies the bytes into a buffer and starts a recording thread on the first
 * write, then forwards the bytes to the engine. Every other method call, and any call made while
 * the session's audioSession is null, does nothing and returns null.
 */
package unnamed;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.msc.util.log.DebugLog;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class AudioWriteHandler implements InvocationHandler {
    public final SpeechSession writer;

    public AudioWriteHandler(final SpeechSession speechTranscriber) {
        this.writer = speechTranscriber;
    }

    @Override
    public final Object invoke(Object o, final Method method, final Object[] args) {
        // The Method object is compared with the session's stored writeAudioMethod to pick out the
        // audio write; o is then reused to hold the current AudioWriteSession, since the proxy
        // instance is not needed afterwards.
        if (method.equals(this.writer.writeAudioMethod) && (o = this.writer.audioSession) != null) {
            // args[0] and args[1] are read as the byte array and its valid length, so the
            // intercepted method must take them in that order.
            final byte[] data = (byte[])args[0];
            final int length = (int)args[1];
            if (((AudioWriteSession)o).saveAudio) {
                // A null saveThread marks the first saved write: any old file at audioFilePath is
                // deleted, both buffers are cleared and made active, and the thread is started
                // before any data goes in.
                if (((AudioWriteSession)o).saveThread == null) {
                    final File file = new File(((AudioWriteSession)o).audioFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    ((AudioWriteSession)o).primaryBuffer.clear();
                    ((AudioWriteSession)o).secondaryBuffer.clear();
                    ((AudioWriteSession)o).activePrimaryBuffer = ((AudioWriteSession)o).primaryBuffer;
                    ((AudioWriteSession)o).activeSecondaryBuffer = ((AudioWriteSession)o).secondaryBuffer;
                    ((AudioWriteSession)o).saving = true;
                    ((AudioWriteSession)o).saveThread = new RecordingThread((AudioWriteSession)o);
                    ((AudioWriteSession)o).saveThread.start();
                }
                // A failure while preparing or writing the buffer is logged and reported as a
                // SpeechError, but it does not stop the audio being forwarded below.
                try {
                    ((AudioWriteSession)o).prepareBuffers(length, false);
                    // The write holds the active buffer's monitor, so other code synchronizing on
                    // that same buffer sees whole chunks.
                    synchronized (((AudioWriteSession)o).activePrimaryBuffer) {
                        ((AudioWriteSession)o).activePrimaryBuffer.write(data, 0, length);
                    }
                }
                catch (final Throwable t) {
                    DebugLog.LogE(t);
                    ((AudioWriteSession)o).engine.listener.onError(new SpeechError(t, 20999));
                }
            }
            ((AudioWriteSession)o).errorCode = ((AudioWriteSession)o).engine.writeAudio(data, 0, length);
            if (((AudioWriteSession)o).errorCode != 0) {
                ((AudioWriteSession)o).engine.listener.onError(new SpeechError(((AudioWriteSession)o).errorCode));
            }
        }
        // null is returned for every intercepted method, including the audio write.
        return null;
    }
}
