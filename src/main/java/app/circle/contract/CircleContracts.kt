/*
 * Lets the circle screens use CommunityPublisher under contract and presenter names.
 */
package app.circle.contract

import app.community.publish.CommunityPublisher

typealias CircleContract = CommunityPublisher

typealias CircleContractPresenter = CommunityPublisher
