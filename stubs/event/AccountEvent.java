// Stand-in for the voice client's account-change event (sign-in is not rebuilt).
package event;

public class AccountEvent {
}
