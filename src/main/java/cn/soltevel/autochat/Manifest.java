package cn.soltevel.autochat;

/**
 * Full permission name, prefixed with the app package cn.soltevel.autochat.
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.soltevel.autochat.permission.JPUSH_MESSAGE";
  }
}
