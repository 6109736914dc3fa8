/*
 * Per-order copy of a LiquidityProvider's settings that can then be edited on its own. setProvider
 * copies name, open/close flag, clearing firm and account, and option account from the source, and
 * keeps a link to it. The setters change only these copied fields and never the source. The
 * committed size exists only here and starts at 0.
 */
package trader.order.cross.xml;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import obtator.jutils.RuntimeSwitches;

public class OrderLiquidityProvider implements DontObfuscate
{
    public OrderLiquidityProvider()
    {
    }

    public OrderLiquidityProvider(LiquidityProvider data)
    {
        setProvider(data);
    }

    /**
     * Dereferences the argument at once, so null throws NullPointerException. Calling it again
     * overwrites any values changed through the setters with the source's current values.
     */
    public void setProvider(LiquidityProvider name)
    {
        provider = name;
        m_name = provider.getName();
        m_openClose = provider.isOpenClose();
        m_clearingFirm = provider.getClearingFirm();
        m_clearingAccount = provider.getClearingAccount();
        m_optionAccount = provider.getOptionAccount();
    }

    public String getName()
    {
        return m_name;
    }

    public boolean isOpenClose()
    {
        return m_openClose;
    }

    public String getClearingFirm()
    {
        return m_clearingFirm;
    }

    public String getClearingAccount()
    {
        return m_clearingAccount;
    }

    public char getOptionAccount()
    {
        return m_optionAccount;
    }

    /**
     * Not copied from the provider; it keeps its value across setProvider calls.
     */
    public int getCommittedSize()
    {
        return m_committedSize;
    }

    public void setCommittedSize(int committedSize)
    {
        m_committedSize = committedSize;
    }

    public LiquidityProvider getProvider()
    {
        return provider;
    }
    
    public void setOpenClose(boolean openClose) {
       m_openClose = openClose;
    } 
    
    public void setClearingFirm(String clearingFirm) {
       m_clearingFirm = clearingFirm;
    }
    
    public void setClearingAccount(String clearingAccount) {
    	m_clearingAccount = clearingAccount;
    } 
    
    public void setOptionAccount(char optionAccount) {
    	m_optionAccount = optionAccount;
     } 

    /**
     * Reads the copied name, so the answer follows the last setProvider call.
     */
    public boolean isThiProvider() 
    {
        return StringUtils.equals("THI", m_name);
    }
    
    /**
     * Builds a one-line dump of every copied field and the committed size. As a side effect it
     * raises RuntimeSwitches.counter whenever LiquidityProvider.guard is non-zero.
     */
    public String toString()
    {
        int i = LiquidityProvider.guard;
        String s = "LiquidityProvider: name=" + m_name + " clrFirm=" + m_clearingFirm + " clrAcct=" + m_clearingAccount + " optAcct=" + m_optionAccount + " openClose=" + m_openClose + " commSize=" + m_committedSize;
        if (i != 0) RuntimeSwitches.counter++;
        return s;
    }

    private static final long serialVersionUID = 1L;
    protected String m_name;
    protected boolean m_openClose;
    protected String m_clearingFirm;
    protected String m_clearingAccount;
    protected char m_optionAccount;
    private int m_committedSize;
    /**
     * transient, so serialization leaves the source link out and only the copied fields are kept.
     */
    private transient LiquidityProvider provider;
}
