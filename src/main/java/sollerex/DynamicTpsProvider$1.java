/*
 * Observer that forwards the transporter's TPS replies and rejections for this provider's
 * portfolio to the provider, running each one on the provider's executor; closing-vol events are
 * ignored.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import riskenv.ia.TheoreticalPriceSet;

import riskpstp.PscanTransporterITF$PscanServerType;
import riskpstp.PscanTransporterObserverITF;

class DynamicTpsProvider$1 implements PscanTransporterObserverITF {
	
	DynamicTpsProvider$1(DynamicTpsProvider provider) {
		super();
		this.provider = provider;
	}
	
	@Override
	public void onTPSRejected(PscanTransporterITF$PscanServerType serverType, String id, ContractID conid, String reason) {
		// Events whose id differs from the portfolio name belong to other requests and are
		// dropped.
		if(!provider.portfolioName.equals(id)){
			return;
		}
		// The work is handed to the executor, so the provider's synchronized handlers run off the
		// transporter's calling thread.
		provider.executor.execute(new Runnable() {
			@Override
			public void run() {
				provider.onLocalTPSRejected(serverType, conid, reason);
			}
		});
	}

	@Override
	public void onTPSReady(PscanTransporterITF$PscanServerType serverType, String id, List<TheoreticalPriceSet> tpsList) {
		if(!provider.portfolioName.equals(id)){
			return;
		}
		provider.executor.execute(new Runnable(){

			@Override
			public void run() {
				provider.onLocalTpsReady(serverType, tpsList);
			}});
	}


	@Override
	public void onClosingVolReady(PscanTransporterITF$PscanServerType serverType, Map<ContractID, Double> closVolMap) {
		
	}

final DynamicTpsProvider provider;
}
