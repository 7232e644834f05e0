package app.idgen;

import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public final class IdGenerator {
    public static final IdGenerator instance = new IdGenerator();

    private IdGenerator() {
    }

    // Milliseconds since a fixed epoch in the high bits, a random value in the low 22 bits.
    public final long nextId() {
        // The random part is 1..2097149, below 2^21, so the OR never touches the timestamp bits.
        // For example, 1000 ms past the offset gives 4194304000 | r.
        return (new Date().getTime() - 1533563325000L) << 22 | ThreadLocalRandom.current().nextLong(1, 2097150L);

    }
}
