package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The audio that the podcasts' episodes (podcasts.json's audio_url) and the live radio (the config's
 * radio new_url) name, under /audio/NAME.wav: a short stream written here, one second of a 440 Hz
 * tone as 8-bit mono PCM at 8 kHz in a WAV file.
 */
final class AudioBackend {
    private static final int RATE = 8000;

    private AudioBackend() {
    }

    static void exchange(HttpExchange exchange) throws IOException {
        boolean known = exchange.getRequestURI().getPath().matches("/audio/[\\w-]+\\.wav");
        int status = !known ? 404 : "GET".equals(exchange.getRequestMethod()) ? 200 : 405;
        byte[] body = status == 200 ? tone() : new byte[0];
        if (status == 200) exchange.getResponseHeaders().add("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A WAV file: its RIFF header, its format (PCM, one channel, 8 bits) and one second of samples. */
    static byte[] tone() {
        ByteBuffer wav = ByteBuffer.allocate(44 + RATE).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + RATE).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(RATE);
        for (int i = 0; i < RATE; i++) wav.put((byte) (128 + Math.round(64 * Math.sin(2 * Math.PI * 440 * i / RATE))));
        return wav.array();
    }
}
