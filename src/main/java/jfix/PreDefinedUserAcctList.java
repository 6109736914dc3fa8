/*
 * Builds an ordered, read-only collection of UserAccount objects from parallel comma-separated
 * strings, where the n-th token of every string describes the n-th account. The public constructor
 * walks all tokenizers in step, creates one account per token of inEnb and then links each parent
 * account to a sorted list of its child ids. init wraps the id list and account map as
 * unmodifiable and derives the non-child ids, the child sets per parent family and the alias per
 * family. excludeCleared returns a filtered copy through the private constructor, which runs only
 * init. The accounts themselves stay mutable through reset and applyToAll.
 */
package jfix;

import feature.clearing.ClearingFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import jutils.StringUtils;

public class PreDefinedUserAcctList
{
	/**
	 * Ids in parse order. A repeated id appears twice here while the map keeps only the later
	 * account.
	 */
	private List<String>					accountIds;
	private Map<String, UserAccount>		accounts;
	private List<String>					plainIds;   // ids of accounts that are not children
	
	/**
	 * Set only by the public constructor, so a copy made by excludeCleared reports false, as it
	 * does for flagged and hasExtra.
	 */
	private boolean							enabled;
	
	/**
	 * ORed over every parsed account, so it stays true even when only one account is flagged.
	 */
	private boolean							flagged; // true if any account is flagged
	
	/**
	 * Keyed by a parent account's getFamily value and holding the ids of that parent's children.
	 */
	private Map<String, List<String>>		families;
	/**
	 * Keyed by family string; filled by init from each account's getAlias.
	 */
	private Map<String, String>				aliases;
	private boolean							hasExtra;
	
	
	public List<String> getAccountIds()
	{
		return accountIds;
	}
	public Map<String, UserAccount> getAccounts()
	{
		return accounts;
	}
	public List<String> getPlainIds()
	{
		return plainIds;
	}
	public boolean contains(String inAccountId)
	{
		// Linear search over the id list.
		return accountIds.contains(inAccountId);
	}
	public int size()
	{
		return accountIds.size();
	}
	public String getAccountId(int inAt)
	{
		// Throws IndexOutOfBoundsException outside 0 to size()-1.
		return accountIds.get(inAt);
	}
	public UserAccount getAccount(String inAccountId)
	{
		return accounts.get(inAccountId);
	}
	
	public boolean isFlagged()
	{
		return flagged;
	}
	public boolean isEnabled()
	{
		return this.enabled;
	}
	public String getAlias(String inAccountId)
	{
		return aliases.get(inAccountId);
	}
	public boolean hasExtra()
	{
		return hasExtra;
	}
	
	public PreDefinedUserAcctList(String inEnb,
								  String inDay,
								  String inFnd,
								  String inLbl,
								  String inIsin,
								  String inDsc,
								  String inOpcl,
								  String inTc0,
								  String inPld,
								  String inPneg,
								  String inPly,
								  String inCeg,
								  String inSide,
								  String inMap,
								  String inExtra)
	{
		List<String> accountIds = new ArrayList<String>();
		Map<String, UserAccount> accounts = new HashMap<String, UserAccount>();
		
		// Depends only on inPneg being non-empty, even when inEnb is empty and no account is
		// parsed.
		enabled = !(StringUtils.isEmpty(inPneg));
		
		if(!StringUtils.isEmpty(inEnb))
		{
			Tokenizer enbTk  = new Tokenizer(inEnb, ",");
			// These optional inputs are skipped only when null, while the later ones are also
			// skipped when empty; a null inIsin becomes an empty tokenizer instead.
			Tokenizer dayTk  = (inDay  != null) ? new Tokenizer(inDay,  ",") : null;
			Tokenizer fndTk  = (inFnd  != null) ? new Tokenizer(inFnd,  ",") : null;
			Tokenizer lblTk  = (inLbl  != null) ? new Tokenizer(inLbl,  ",") : null;
			Tokenizer isinTk = new Tokenizer(StringUtils.nullToEmpty(inIsin), ",");
			Tokenizer dscTk  = (inDsc  != null) ? new Tokenizer(inDsc,  ",") : null;
			Tokenizer opclTk = (inOpcl != null) ? new Tokenizer(inOpcl, ",") : null;
			Tokenizer tc0Tk  = (inTc0  != null) ? new Tokenizer(inTc0,  ",") : null;
			Tokenizer pldTk  = (inPld  != null) ? new Tokenizer(inPld,  ",") : null;
			Tokenizer pnegTk = (!StringUtils.isEmpty(inPneg)) ? new Tokenizer(inPneg, ",") : null;
			Tokenizer plyTk  = (!StringUtils.isEmpty(inPly)) ? new Tokenizer(inPly,  ",") : null;
			Tokenizer cegTk  = (!StringUtils.isEmpty(inCeg)) ? new Tokenizer(inCeg,  ",") : null;
			Tokenizer sideTk = (!StringUtils.isEmpty(inSide)) ? new Tokenizer(inSide, ",") : null;
			
			// Both stay null when inMap is empty, and assignAliases then returns at once.
			List<String> mapEntries = StringUtils.isEmpty(inMap) ? null : new ArrayList<String>();
			Map<String, String> familyAliases = StringUtils.isEmpty(inMap) ? null : new HashMap<String, String>();
			
			assignAliases(inMap, mapEntries, familyAliases);
			Iterator<String> mapIt = (mapEntries != null) ? mapEntries.iterator() : null;
			Tokenizer extraTk = (!StringUtils.isEmpty(inExtra)) ? new Tokenizer(inExtra, ",") : null;
			
			try {
				while(enbTk.hasMoreTokens())
				{
					String day   = null;
					String fnd   = null;
					String lbl   = null;
					String isin	 = null;
					String dsc   = null;
					String opcl  = null;
					String tc0   = null;
					
					// Kept as '?' when the pld tokenizer is missing, exhausted or yields an empty
					// token.
					char pld = '?';
					
					// day, fund and label are only taken together
					if(dayTk != null && dayTk.hasMoreTokens()
							&& fndTk != null && fndTk.hasMoreTokens()
							&& lblTk != null && lblTk.hasMoreTokens())
					{
						// If any one of the three runs out, none of them advances, which keeps the
						// three lists aligned with each other for the remaining rows.
						day = dayTk.nextToken();
						fnd = fndTk.nextToken();
						lbl = lblTk.nextToken();
					}
					if(dscTk != null && dscTk.hasMoreTokens()) 		dsc = dscTk.nextToken();
					if(isinTk != null && isinTk.hasMoreTokens()) 	isin = isinTk.nextToken();
					if(opclTk != null && opclTk.hasMoreTokens()) 	opcl = opclTk.nextToken();
					if(tc0Tk != null && tc0Tk.hasMoreTokens()) 		tc0 = tc0Tk.nextToken();
					if(pldTk != null && pldTk.hasMoreTokens())
					{
						String pldStr = pldTk.nextToken();
						// Only the first character is kept, so a token "BX" gives 'B'.
						if(StringUtils.isNotEmpty(pldStr)) pld = pldStr.charAt(0);
					}
					
					String pneg = (pnegTk != null && pnegTk.hasMoreTokens()) ? pnegTk.nextToken() : null;
					String ppos = (plyTk != null && plyTk.hasMoreTokens()) ? plyTk.nextToken() : null;
					String ceg = (cegTk != null && cegTk.hasMoreTokens()) ? cegTk.nextToken() : null;
					String side = (sideTk != null && sideTk.hasMoreTokens()) ? sideTk.nextToken() : null;
					
					// Family keys are consumed positionally, one per account. With inMap "A/X,B"
					// the first account gets family A and alias X, so fam is "A/X", and the second
					// gets "B/B".
					String family = (mapIt != null && mapIt.hasNext()) ? mapIt.next() : null;
					String acct = (familyAliases != null) ? familyAliases.get(family) : null;
					acct = (StringUtils.isEmpty(acct)) ? family : acct;
					// family key joined with its alias, the family itself when it has none
					String fam = (StringUtils.isEmpty(family)) ? null : (family + "/" + acct);
					
					String ext = (extraTk != null && extraTk.hasMoreTokens()) ? extraTk.nextToken() : null;
					// The id token is read last, after every other tokenizer has advanced for this
					// row.
					UserAccount stkInfo = new UserAccount(enbTk.nextToken(), day, fnd, lbl, isin, dsc, opcl, tc0, pld, pneg, ppos, ceg, side, fam, ext);
					accountIds.add(stkInfo.getId());
					accounts.put(stkInfo.getId(), stkInfo);
					flagged |= stkInfo.isFlagged();
					hasExtra |= stkInfo.hasExtra();
				}
				// Runs after the loop so that a child can name a parent that appears on a later
				// row.
				assignFamilies(accounts);
			} catch (Exception error) {
				StringUtils.log("Exception caught in PreDefinedUserAcctList::parseNameAndCode: " + inEnb);
				accountIds.clear();
				accounts.clear();
			}
		}
		init(accountIds, accounts);
	}
	
	/**
	 * Fills inMapEntries with each family key in order, duplicates included, and inAliasMap with
	 * family to alias. For "A/X,A/Y" a conflict is logged and Y is stored, because a later
	 * non-empty alias replaces the earlier one.
	 */
	private static void assignAliases(String inMapStr, List<String> inMapEntries, Map<String, String> inAliasMap)
	{
		if(StringUtils.isEmpty(inMapStr)) return;
		Tokenizer tk = new Tokenizer(inMapStr, ",");
		while(tk.hasMoreTokens())
		{
			String entry = tk.nextToken();
			Tokenizer entryTk = new Tokenizer(entry, "/");
			String family = entryTk.nextToken();
			String alias = (entryTk.hasMoreTokens()) ? entryTk.nextToken() : null;
			
			String earlierAlias = inAliasMap.get(family);
			if(StringUtils.isNotEmpty(earlierAlias))
			{
				if(StringUtils.isNotEmpty(alias))
				{
					if(!StringUtils.areEqual(earlierAlias, alias))
						StringUtils.log("Error: Family [" + family + "] has another alias [" + earlierAlias + "] already defined");
				}
			}
			inMapEntries.add(family);
			if(StringUtils.isNotEmpty(alias)) inAliasMap.put(family, alias);
		}
		// Every family left without an alias becomes its own alias, so the constructor's lookups
		// for listed families always return a non-empty value.
		for(String stockId: inMapEntries)
		{
			String alias = inAliasMap.get(stockId);
			if(StringUtils.isEmpty(alias)) inAliasMap.put(stockId, stockId);
		}
	}
	
	/**
	 * Groups account ids by parent id, sorts each group and hands it to the parent; a group whose
	 * parent id is not in the map is dropped.
	 */
	private void assignFamilies(Map<String, UserAccount> inAccountMap)
	{
		Map<String, List<String>> allFamilies = new HashMap<String, List<String>>();
		for(UserAccount ua: inAccountMap.values())
		{
			// Skips accounts whose parent id is empty or null.
			if(!StringUtils.isNotEmpty(ua.getParentId())) continue;
			List<String> family = allFamilies.get(ua.getParentId());
			if(family == null)
			{
				family = new ArrayList<String>();
				allFamilies.put(ua.getParentId(), family);
			}
			family.add(ua.getId());
		}
		for(String parentId: allFamilies.keySet())
		{
			List<String> childIds = allFamilies.get(parentId);
			Collections.sort(childIds);
			
			UserAccount par = inAccountMap.get(parentId);
			if(par != null) par.setChildIds(childIds);
		}
	}
	
	/**
	 * Used by excludeCleared; only init runs, so enabled, flagged and hasExtra keep their default
	 * false.
	 */
	private PreDefinedUserAcctList(List<String> inStockIds, Map<String, UserAccount> inAccountMap)
	{
		init(inStockIds, inAccountMap);
	}
	
	private void init(List<String> inStockIds, Map<String, UserAccount> inAccountMap)
	{
		// The loop below reads the accounts field, so it must be assigned before that loop starts.
		accountIds = Collections.unmodifiableList(inStockIds);
		accounts = Collections.unmodifiableMap(inAccountMap);
		// Every id in the list must have an entry in the map, or filterPlain fails on the missing
		// account.
		plainIds = Collections.unmodifiableList(filterPlain(inStockIds, inAccountMap));
		
		Map<String, String> aliases = new HashMap<String, String>();
		Map<String, HashSet<String>> allFamilies = new HashMap<String, HashSet<String>>();
		// HashMap order is unspecified, so which alias counts as the earlier one can vary between
		// runs.
		for(UserAccount ua: accounts.values())
		{
			if(ua.isChild())
			{
				UserAccount parent = accounts.get(ua.getParentId());
				if(parent != null)
				{
					// Children are grouped by the parent's family string, not by the parent's id.
					HashSet<String> children = allFamilies.get(parent.getFamily());
					if(children == null)
					{
						children = new HashSet<String>();
						allFamilies.put(parent.getFamily(), children);
					}
					children.add(ua.getId());
				}
				else StringUtils.log("Error: Account " + ua.getId() + " has family beginning with A but no parent");
			}
			String earlierAlias = aliases.get(ua.getFamily());
			String alias = ua.getAlias();
			// A differing non-null alias is logged and the earlier one kept; an equal alias or a
			// null one is stored over it.
			if(earlierAlias != null)
			{
				if(alias != null)
				{
					if(StringUtils.areEqual(earlierAlias, alias)) aliases.put(ua.getFamily(), alias);
					else StringUtils.log("Error: Family "+ ua.getFamily() + " has another alias " + earlierAlias + " already defined");
				}
				else aliases.put(ua.getFamily(), alias);
			}
			else aliases.put(ua.getFamily(), alias);
		}
		Map<String, List<String>> families = new HashMap<String, List<String>>();
		// Each child set becomes a list in HashSet order, so these lists are not sorted, unlike
		// the ones given to parents in assignFamilies.
		for(String famId: allFamilies.keySet()) families.put(famId, Collections.unmodifiableList(new ArrayList<String>(allFamilies.get(famId))));
		this.families = Collections.unmodifiableMap(families);
		this.aliases = Collections.unmodifiableMap(aliases);
	}
	
	/**
	 * Keeps the input order and drops every account whose isChild is true.
	 */
	private List<String> filterPlain(List<String> inStockIds, Map<String, UserAccount> inAccountMap)
	{
		List<String> plainIds = new ArrayList<String>();
		for(String stockId: inStockIds)
			if(!inAccountMap.get(stockId).isChild())
				plainIds.add(stockId);
		return plainIds;
	}
	
	/**
	 * Keeps the original order. The copy holds the same UserAccount objects, so reset or apply on
	 * the copy also changes accounts in this list.
	 */
	public PreDefinedUserAcctList excludeCleared()
	{
		List<String> accountIds = new ArrayList<String>();
		Map<String, UserAccount> accounts = new HashMap<String, UserAccount>();
		for(int i = 0; i < this.accountIds.size(); ++i)
		{
			String id = this.accountIds.get(i);
			if(ClearingFilter.isCleared(id)) continue;
			accountIds.add(id);
			accounts.put(id, this.accounts.get(id));
		}
		return new PreDefinedUserAcctList(accountIds, accounts);
	}
	
	public UserAccount getAccountAt(int inAt)
	{
		return getAccount(getAccountId(inAt));
	}
	
	/**
	 * Returns true as soon as one account reports isChild; isFlagged is not consulted.
	 */
	public boolean anyFlagged()
	{
		for(UserAccount acct: accounts.values())
			if(acct.isChild()) return true;
		return false;
	}
	public void reset()
	{
		for(UserAccount acct: accounts.values())
			acct.reset();
	}
	
	/**
	 * Passes the same value to apply on every account, in map order.
	 */
	void applyToAll(String inValue)
	{
		for(UserAccount acct: accounts.values()) acct.apply(inValue);
	}
	
	boolean hasAnyEntries()
	{
		// True once any account has a non-empty entries collection.
		for(UserAccount acct: accounts.values()) if(!acct.getEntries().isEmpty()) return true;
		return false;
	}
	
	public List<String> getFamily(String inFamilyKey)
	{
		// Expects a parent's family string and returns null for a key with no children.
		return families.get(inFamilyKey);
	}
}
