package nz.co.garlerex.android.movie.abc;

public final class Manifest$permission {
    /**
     * Full permission name string; Android compares permission names exactly, so keep every
     * character.
     */
    public static final String C2D_MESSAGE = "nz.co.garlerex.android.movie.santikos.permission.C2D_MESSAGE";
}
