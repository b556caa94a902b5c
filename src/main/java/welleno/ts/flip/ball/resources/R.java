package welleno.ts.flip.ball.resources;

/** Application resource IDs: xml/file_paths and string/app_name. */
public final class R {
    public static final class xml {
        public static final int file_paths = 0x7F0C0000;
    }
    public static final class string {
        public static final int app_name = 0x7F090001;
    }
}
