package app.epoxy.models;

/**
 * Empty interface that declares no members.
 */
public interface MineVipPhoneSpecOne {
}
