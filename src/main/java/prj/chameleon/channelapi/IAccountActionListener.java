/*
 * Lets the channel tell the game that the SDK logged the account out.
 */
package prj.chameleon.channelapi;

/**
 * Handed in by the game with login: told when the account is logged out from the SDK's side.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
