/*
 * Event carrying whether the network is now reachable, passed through dispatch to the nested
 * Visitor's visitNetworkReachability.
 */
package app.statemachine;

/**
 * Generated when network reachability changes.
 */
public class NetworkReachabilityEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

    void visitNetworkReachability(NetworkReachabilityEvent ev);
  }

  /**
   * Public and mutable; the constructor's argument is its initial value.
   */
  public boolean reachable;

  public NetworkReachabilityEvent(boolean reachable) {
    super("NetworkReachability");
    this.reachable = reachable;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    ((Visitor) visitor).visitNetworkReachability(this);
  }
}
