/*
 * Builds the account panel for the available-for-trading screen. It hands the base class a new
 * TradingPanelModel with a fresh TradingPanelConfig, then creates a descriptor with a localized
 * title, initializes the panel and registers the descriptor. Finally it fills the toolbar with a
 * refresh button, placed after a help component when help is enabled.
 */
package jalrotor.trading;

import jalrotor.base.BaseAccountPanel;
import jalrotor.base.PanelDescriptor;

import java.awt.Component;

import jclient.ClientContext;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.buttons.ToolbarButton;
import trader.common.ComponentUtil;

public class AvailableForTradingPanel
    extends BaseAccountPanel<TradingPanelModel>
{
  private static final String availableForTradingKey = "AvailableForTraiding";

  public AvailableForTradingPanel(IContentProvider iContentProvider)
  {
    super(iContentProvider, new TradingPanelModel(iContentProvider, new TradingPanelConfig()));


    // contentProvider here is the inherited field, which the superclass constructor is expected to
    // have set from the argument.
    descriptor = new PanelDescriptor(this, availableForTradingKey, Language.get("Available_for_Trading"), null,
                                     ComponentUtil.createComponent(contentProvider));

    init(contentProvider);

    register(contentProvider, descriptor);


    // Built on every call, but placed on the toolbar only when the help check below passes.
    Component c = createHelpComponent("SCREENS_ACCOUNT_AVAILABLE_FUND_HTM");



    ToolbarButton refreshButton = ToolbarButton.create(contentProvider.getContext());

    Component[] components;
    if (ClientContext.instance().isHelpEnabled())
    {
      components = new Component[]{c, refreshButton};
    } else
    {
      components = new Component[]{refreshButton};
    }

    setToolbarComponents(components);
  }
}
