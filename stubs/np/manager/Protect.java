package np.manager;

/**
 * Stand-in for the code protector's runtime. Its class-init hook registered the native bodies of a
 * protected class; those bodies are Java now, so there is nothing left to register.
 */
public final class Protect {
    private Protect() {
    }

    public static void classesInit0(int classIndex) {
    }
}
