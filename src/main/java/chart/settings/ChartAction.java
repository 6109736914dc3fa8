/*
 * Describes one chart menu or toolbar action. Only its integer key is serialized; labels, icons,
 * description, visibility and required application mode are transient and set through chained
 * setters that return this. After deserialization readResolve swaps the read object for the
 * registry's action with the same key. For the toolbar, createToolbarItem asks the desktop frame
 * for a ToolAction, wraps it in a button and applies an optional disabled icon.
 */
package chart.settings;

import javax.swing.AbstractButton;

import jclient.ApplicationMode;
import jclient.ChartActionRegistry;
import jclient.ModeRestricted;

import ji18n.Language;

import jtoolbar.ToolbarItem;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

import trader.action.ActionBase;
import trader.action.ToolAction;
import trader.common.IconProvider;
import trader.common.tag.Tag;

/**
 * Chart menu item data. Supposed to be serialized in XML config files 
 */
public class ChartAction implements IReadResolvable, DontObfuscate, ModeRestricted{

    private static final long serialVersionUID = 1L;

    /**
     * The only serialized field, and the key readResolve uses to look up the registered action.
     */
    private int m_key;

    /**
     * label is the short name that createAction uses as the ToolAction name and matchesAction
     * compares; label2 is what getLabel returns and toString translates.
     */
    transient private String label;    //short name
    transient private String label2;
    transient private IconProvider icon;
    transient private String description;
    private transient boolean checked;
    /**
     * Starts true, and hide clears it, which makes isExecutable false even for an action that has
     * an icon.
     */
    transient private boolean shown = true;
    transient private IconProvider disabledIcon;
    /**
     * Defaults to FINANCIAL_DATA; requireTrading raises it to TRADING.
     */
    transient private ApplicationMode requiredAppMode = ApplicationMode.FINANCIAL_DATA;
    transient private boolean optional;

    public final int getKey() {
        return m_key;
    }

    public final String getLabel(){
        return label2;
    }

    public final String getShortName() {
        return label;
    }

    public final IconProvider getIcon() {
        return icon;
    }

    public final String getDisplayName() {
        // Falls back to label2 when no description has been set.
        return description != null ? description : label2;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Whether this is a toggle action
     */
    public boolean isToggleAction(){
        return false;
    }

    protected ChartAction(){
    }

    public ChartAction(int key){
        m_key = key;
    }

    public ChartAction setLabelFromTag( Tag tag ) {
        this.label2 = tag.key();
        return this;
    }

    public ChartAction setLabel(String value) {
        label2 = value;
        return this;
    }

    public ChartAction setDescription(String desc){
        this.description = desc;
        return this;
    }

    public ChartAction setIcon( IconProvider value) {
        this.icon = value;
        return this;
     }

    public ChartAction setDisabledIcon2( IconProvider value ){
        this.disabledIcon = value;
        return this;
    }

    public ChartAction setShortName( final String value ){
        this.label = value;
        return this;
    }


    public ChartAction setChecked( final boolean checked ) {
        this.checked = checked;
        return this;
    }

    public ChartAction requireTrading() {
        this.requiredAppMode = ApplicationMode.TRADING;
        return this;
    }

    /** Marks the action one the user adds to the toolbar only when configuring it. */
    public ChartAction optional() {
        this.optional = true;
        return this;
    }

    public boolean isOptional() {
        return optional;
    }

    /** Actions with an icon can sit on the toolbar. */
    public boolean isToolbarAction() {
        // Checks only the icon, so a hidden action with an icon still counts here although
        // isExecutable returns false for it.
        return icon != null;
    }

    public ChartAction hide() {
        this.shown = false;
        return this;
    }

    @Override
    public final ApplicationMode requiredMode() {
        return requiredAppMode;
    }

    public boolean isExecutable(){
        // Both conditions must hold: the action is not hidden and it has an icon.
        return shown && icon!=null;
    }

    @Override
    public String toString(){
        // A null or empty label2 gives an empty string, so nothing is passed to
        // Language.translate.
        if( StringUtils.isNotEmpty(label2) ){
            return Language.translate(label2);
        }else{
            return "";
        }
    }

    /**
     * Creates the toolbar action for the given component, or null if there is no short name
     */
    public ToolAction createAction( Object component ) {
        // Without a short name there is no name for the ToolAction, so null is returned.
        if( label == null ){
            return null;
        }
        if( icon!=null ){
            // The icon and the display name are passed only in this branch; without an icon both
            // go as null.
            return new ToolAction(component, label2, icon,
                    label, getDisplayName(), null, false);
        }else{
            return new ToolAction( component, label2, null, label, null, null, false);
        }
    }

    /**
     * Creates the toolbar item for this action, or null if it is not executable
     */
    public ToolbarItem createToolbarItem(DesktopFrame chartFrame) {
        if( !isExecutable() ){
            return null;
        }
        
        ToolbarItem toolbarItem = null;

        // createToolAction may return null, and in that case the item stays null.
        ToolAction chartAction = chartFrame.createToolAction(this);
        if( chartAction != null ){
            toolbarItem = createToolbarButton( (ActionBase) chartAction);
        }
        return toolbarItem;
    }

    public ToolbarItem createToolbarButton( final ActionBase action ){
        final ToolbarItem toolbarItem = action.createButton();

        //specific override of disabled icon
        applyDisabledIcon( toolbarItem );

        return toolbarItem;
    }

    /**
     * Checks whether the action's name equals this action's short name
     */
    public boolean matchesAction( ToolAction abstractAction){
        // A null short name never matches, and a null action name fails the equals check.
        return label != null && label.equals( abstractAction.getName() );
    }


    @Override
    public Object readResolve(){
        // Replaces the deserialized instance with the registered action for m_key, because the
        // transient fields are not restored from the stream.
        return ChartActionRegistry.INSTANCE.actionByKey(m_key);
    }

    /**
     * If action has it, specify disabled icon
     */
    private void applyDisabledIcon(ToolbarItem toolbarItem) {
        if( disabledIcon != null ){
            AbstractButton toolbarButton;
            // The primary button is preferred and the secondary one is the fallback; if neither
            // exists the item is left unchanged.
            if( toolbarItem.primaryButton() != null ){
                toolbarButton = toolbarItem.primaryButton();
            }else{
                toolbarButton = toolbarItem.secondaryButton();
            }
            if( toolbarButton != null ){
                toolbarButton.setDisabledIcon( disabledIcon.getIcon() );
            }
        }
    }

}
