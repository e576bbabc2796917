package app.statemachine;

import app.slang.ui.SlangManager;
import app.slang.ui.HelpPresenter;

/**
 * Asks the presenter's manager to show the slow-network toast
 */
public class ClientShutdownEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

  }

  public ClientShutdownEvent() {
    super(ClientShutdownEvent.class.getSimpleName());
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    // The visitor must be a HelpPresenter whose controller is an SlangManager.
    HelpPresenter presenter = (HelpPresenter) visitor;
    SlangManager controller = (SlangManager) presenter.getController();
    // Asks the manager to show the slow-network toast.
    controller.showSlowNetworkToast();
  }
}
