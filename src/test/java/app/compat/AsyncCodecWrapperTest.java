package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AsyncCodecWrapperTest {
    private MediaCodec codec;
    private HandlerThread thread;
    private AsyncCodecWrapper wrapper;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    @Before
    public void setUp() throws Exception {
        ShadowMediaCodec.addDecoder("fake.decoder", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        codec = MediaCodec.createByCodecName("fake.decoder");
        thread = new HandlerThread("codec");
        wrapper = new AsyncCodecWrapper(codec, thread, new InputBufferQueue(codec), null);
        AsyncCodecWrapper.initialize(wrapper, MediaFormat.createAudioFormat("audio/raw", 44100, 2), null, null, 0);
        idle();
    }

    private void idle() {
        shadowOf(thread.getLooper()).idle();
    }

    @Test
    public void decodesOneBufferThenFlushesAndReleases() {
        int input = wrapper.dequeueIndex();
        assertTrue(input >= 0);
        wrapper.getInputBuffer(input).put(new byte[] {1, 2, 3, 4});
        wrapper.queueInputBuffer(input, new DecoderInputBuffer(0, 4), 123L, 0);
        idle();

        assertEquals(-2, wrapper.dequeueOutputBuffer(info));
        MediaFormat format = wrapper.getOutputFormat();
        int output = wrapper.dequeueOutputBuffer(info);
        assertTrue(output >= 0);
        assertEquals(4, info.size);
        assertEquals(123L, info.presentationTimeUs);
        assertEquals(3, wrapper.getOutputBuffer(output).get(2));
        wrapper.dropOutputBuffer(output);

        wrapper.flush();
        idle();
        assertSame(format, wrapper.getOutputFormat());
        assertTrue(wrapper.dequeueIndex() >= 0);
        wrapper.release();
        assertEquals(2, wrapper.state);
        assertTrue(wrapper.released);
    }

    @Test
    public void nothingIsHandedOutWhileAFlushIsPendingOrAfterRelease() {
        shadowOf(thread.getLooper()).pause();
        wrapper.flush();
        assertEquals(-1, wrapper.dequeueIndex());
        assertEquals(-1, wrapper.dequeueOutputBuffer(info));
        shadowOf(thread.getLooper()).unPause();
        idle();
        assertTrue(wrapper.dequeueIndex() >= 0);

        wrapper.callbackState.onInputBufferAvailable(codec, 0);
        wrapper.release();
        assertEquals(-1, wrapper.dequeueIndex());
        assertEquals(-1, wrapper.dequeueOutputBuffer(info));
    }

    @Test
    public void inputIndicesComeOutInOrderPastTheRingsFirstCapacity() {
        wrapper.dequeueIndex();
        for (int i = 0; i < 40; i++) {
            wrapper.callbackState.onInputBufferAvailable(codec, i);
        }
        for (int i = 0; i < 40; i++) {
            assertEquals(i, wrapper.dequeueIndex());
        }
        assertEquals(-1, wrapper.dequeueIndex());
    }

    @Test
    public void aCodecErrorIsThrownOnceByTheNextDequeue() {
        MediaCodec.CodecException error = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "boom"));
        wrapper.callbackState.onError(codec, error);
        assertSame(error, assertThrows(MediaCodec.CodecException.class, () -> wrapper.dequeueIndex()));
        assertTrue(wrapper.dequeueIndex() >= 0);
    }

    @Test
    public void initializingTwiceFailsItsStateCheck() {
        assertThrows(IllegalStateException.class, () -> AsyncCodecWrapper.initialize(
                wrapper, MediaFormat.createAudioFormat("audio/raw", 44100, 2), null, null, 0));
    }

    @Test
    public void namesTrackTypes() {
        assertEquals("CodecAudio", AsyncCodecWrapper.trackTypeName("Codec", 1));
        assertEquals("CodecVideo", AsyncCodecWrapper.trackTypeName("Codec", 2));
        assertEquals("CodecUnknown(3)", AsyncCodecWrapper.trackTypeName("Codec", 3));
    }
}
