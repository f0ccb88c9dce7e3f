CREATE TABLE IF NOT EXISTS days (agent_id text, game_id integer, day_id integer, profit double precision, qualityscore double precision);
CREATE TABLE IF NOT EXISTS campaigns (agent text, game_id integer, campaign_id integer, isagentowner boolean, budget double precision);
