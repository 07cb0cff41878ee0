/*
 * Holds one permission request: an int tier and the permissions asked, both fixed at construction,
 * plus the granted, revoked and requested lists and the enabled and active flags, which are set
 * after the request is answered. The setters only replace references, so any mutable state is
 * shared with whoever later sets it. Each nested subclass adds nothing but a constructor that
 * forwards both arguments. Callers therefore tell one kind of request from another by its class
 * alone.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import rebus.permissionutils.PermissionEnum;

/**
 * A permission request (its request code and the permissions asked) and, once answered, its
 * outcome: the lists the permission library reports and whether settings should be offered.
 */
public abstract class PermissionSet {
    private final int tier;
    /**
     * Kept as the caller's own list with no copy, so later changes the caller makes to it show
     * through getPermissions.
     */
    private final List<PermissionEnum> permissions;
    /**
     * All three result lists start empty rather than null, so a set that has not yet been answered
     * reads as having no results. Each setter stores the given list itself, and a null passed in
     * replaces the empty default.
     */
    private ArrayList<PermissionEnum> granted = new ArrayList<>();
    private ArrayList<PermissionEnum> revoked = new ArrayList<>();
    private ArrayList<PermissionEnum> requested = new ArrayList<>();
    /**
     * Both flags are false until a setter changes them.
     */
    private boolean enabled;
    private boolean active;

    /**
     * Protected, so only subclasses or code in this package can build a set. Neither argument is
     * checked, and a null list is stored as it is.
     */
    protected PermissionSet(int tier, List<PermissionEnum> permissions) {
        this.tier = tier;
        this.permissions = permissions;
    }

    public int getTier() { return tier; }
    public List<PermissionEnum> getPermissions() { return permissions; }
    public void setGranted(ArrayList<PermissionEnum> granted) { this.granted = granted; }
    public void setRevoked(ArrayList<PermissionEnum> revoked) { this.revoked = revoked; }
    public void setRequested(ArrayList<PermissionEnum> requested) { this.requested = requested; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    /**
     * Every subtype below has the same shape. A new kind of request needs only another subclass
     * like these.
     */
    public static class General extends PermissionSet {
        public General(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Storage extends PermissionSet {
        public Storage(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Camera extends PermissionSet {
        public Camera(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Sms extends PermissionSet {
        public Sms(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Contacts extends PermissionSet {
        public Contacts(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class CameraStorage extends PermissionSet {
        public CameraStorage(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class MicrophoneStorage extends PermissionSet {
        public MicrophoneStorage(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Tier1011 extends PermissionSet {
        public Tier1011(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Tier1004 extends PermissionSet {
        public Tier1004(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Tier1012 extends PermissionSet {
        public Tier1012(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }

    public static class Tier1013 extends PermissionSet {
        public Tier1013(int tier, List<PermissionEnum> permissions) { super(tier, permissions); }
    }
}
