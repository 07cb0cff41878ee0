/*
 * Loads coupon redemptions one page at a time. fetchCoupons sends the token, couponCode, limit =
 * pageLimit and the current offset. On a successful reply it moves offset forward by pageLimit
 * after a full page, or clears hasMore after a short page. The loading flag is set before each
 * request and cleared when the reply or failure arrives. Because offset only moves when a reply
 * arrives, a second call made before then asks for the same offset again.
 */
package app.coupon.redemption

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RedemptionPresenter<V : RedemptionMvpView> @Inject constructor(dataManager: ApiDelegate,
                                                                     schedulerProvider: SchedulerProvider,
                                                                     compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RedemptionMvpPresenter<V> {
		/**
		 * Page size; it is sent as limit and is also the amount offset moves forward after a full
		 * page.
		 */
		private var pageLimit:Int=20
		private var offset:Int=0
		private var hasMore:Boolean=true
		private var loading:Boolean=false
		// set to 1 once a response has arrived
		private var requestState:Int = 0


		/**
		 * The same query text is used for every page; only the offset and limit variables change
		 * from page to page.
		 */
		val query = "query (\$token: String!,\$couponCode :String,\$limit:Int,\$offset:Int) {\n" +
						"  withAuth(token: \$token) {\n" +
						"    user{\n" +
						"      redeems(couponCode:\$couponCode,limit:\$limit,offset:\$offset, state: SETTLED){\n" +
						"        id\n" +
						"      \n" +
						"        discountAmount\n" +
						"        initialAmount\n" +
						"        discountedAmount\n" +
						"        redeemedAt\n" +
						"        user{\n" +
						"          id\n" +
						"          name\n" +
						"          mobile\n" +
						"          imageUrl\n" +
						"        }\n" +
						"        coupon{\n" +
						"          id\n" +
						"          name\n" +
						"          code\n" +
						"          redeemCount(state: SETTLED)\n" +
						"        }\n" +
						"        courses{\n" +
						"          id\n" +
						"          name\n" +
						"          price\n" +
						"        }\n" +
						"      }\n" +
						"    }\n" +
						"  }\n" +
						"mapper<safejs-\n" +
						"if(!data.withAuth.user.redeems){\n" +
						"return {data:{redeems:null,redeems_total:0}} }\n" +
						"return {data: {redeems: data.withAuth.user.redeems,redeems_total:data.redeems_total}} -js>\n" +
						"}"

		override fun isLoading(): Boolean {
			return this.loading
		}

		override fun hasMore(): Boolean {
			return this.hasMore
		}

		fun setHasMore(hasMore:Boolean){
			this.hasMore = hasMore
		}


		override fun setLoading(loading:Boolean){
			this.loading = loading
		}

		override fun fetchCoupons(reset: Boolean, couponCode: String?) {
			// A detached view makes the call a no-op, so loading and offset stay as they were.
			if(!isViewAttached)
				return
			view?.showPlaceholder()
			setLoading(true)
			// Pagination is reset before the request body is built, so a reset fetch asks for
			// offset 0.
			if( reset )
				resetPagination()
			compositeDisposable.add(dataManager.fetchCouponRedemption(buildRedeemRequest(couponCode))
					.subscribeOn(schedulerProvider.io())
					.observeOn(schedulerProvider.ui())
					.subscribe( {
						setRequestState(1)
						if(!isViewAttached)
							return@subscribe
						view?.showLoader()
						if(it != null) {
							val errors = it.getErrors()
							if (errors != null) {
								setLoading(false)
								// On errors only the first message is shown, and the method
								// returns before the view gets the page.
								view?.showSnackbar(errors[0].message)?.let { return@subscribe }
							}
						}
						setLoading(false)
							val redeemModel = it?.data
							redeemModel?.let {
								// Example with pageLimit 20: a page of 20 sets hasMore and moves
								// offset from 0 to 20; a following page of 7 clears hasMore and
								// leaves offset at 20. A null list changes neither value.
								val count =  redeemModel.redemptions
								count?.let {
									(if(count.size < pageLimit)setHasMore(false) else {
										setHasMore(true)
										offset = offset.plus(pageLimit)
									})
								}
							}
                            // The view gets the whole reply object, even when it is null, together
                            // with the unchanged reset flag.
                            view?.onRedemptionsLoaded(reset,it)
					},  {
						// loading is cleared before the detached check, so a failed request never
						// leaves it set; a null error message is shown as an empty string.
						setLoading(false)
						if(!isViewAttached)
							return@subscribe
						view?.showLoader()
						view?.showSnackbar(it.message ?: "")
					}))
		}
		private fun resetPagination(){
			this.offset = 0
			setHasMore(true)
		}

		private fun buildRedeemRequest(couponCode: String?):JsonObject{
			val request = JsonObject()
			val variables = JsonObject()
			variables.addProperty("token", dataManager.getAuthToken())
			// The offset is read when the body is built, so it reflects the reset done in
			// fetchCoupons and the moves made by earlier replies.
			variables.addProperty("offset", offset)
			variables.addProperty("limit", pageLimit)
			variables.addProperty("couponCode", couponCode)
			request.add("variables", variables)
			request.addProperty("query", query)
			return request
		}

		fun setRequestState(state: Int) {
			requestState = state
		}


	}
